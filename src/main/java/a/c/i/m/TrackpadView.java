/*
 * Turns single-finger gestures on this view into D-pad key events for a TrackpadListener.
 * beginTouch anchors the first pointer, then each move sets a direction once the finger leaves the
 * tap radius and sends repeated direction keys through RepeatHandler, at shorter intervals the
 * farther the finger travels. Holding still past the long-press timeout fires onLongPress.
 * Releasing without a direction sends DPAD_CENTER, or onTap after a long press, and reset clears
 * the gesture state. The listener is called without a null check, so setListener must run before
 * any touch arrives.
 */
package a.c.i.m;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cysalin.tvremote.westinghouse.R;

public class TrackpadView extends View {

  private long touchStartTime;
  /**
   * Interval in milliseconds between repeated direction keys; 0 stops RepeatHandler from
   * rescheduling itself.
   */
  private int repeatDelay = 0;

  /**
   * Id of the tracked pointer, or -1 when no gesture is active; only the first finger down is
   * followed.
   */
  private int pointerId = -1;

  /**
   * Anchor point for the gesture; computeDelta moves it along when the finger travels backward.
   */
  private float startX;
  private float startY;

  private int tapRadius;
  /**
   * Squared so handleMove can compare squared distances without a square root.
   */
  private int tapRadiusSquared;
  private int shortSwipeDistance;
  private int longSwipeDistance;

  private int longIntervalMs;
  private int normalIntervalMs;
  private int shortIntervalMs;

  private TrackpadListener listener;

  private int longPressTimeout;
  private boolean longPressFired = false;

  public static interface TrackpadListener {
    void onLongPress();
    void onKey(int keyCode);
    void onTap();
  }

  /**
   * Each message 0 re-sends the current direction with longElapsed false, so a repeat can never
   * trigger a long press, then clears other pending messages so only one repeat stays queued.
   */
  private class RepeatHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        // Pretend only short delay elapsed, this fires the event and sets the timer again
        dispatchDirection(direction, false);

        // Remove any other pending messages.
        removeMessages(0);

        if (repeatDelay > 0) {
          sendEmptyMessageDelayed(0, repeatDelay);
        }
      }
    }
  }

  private RepeatHandler repeatHandler;

  private static final int DIR_NONE = 0;
  private static final int DIR_LEFT = 1;
  private static final int DIR_RIGHT = 2;
  private static final int DIR_UP = 3;
  private static final int DIR_DOWN = 4;

  private int direction = DIR_NONE;
  private boolean vibrated = false;


  /**
   * Field initializers run after the View constructor, so getContext is already set here.
   */
  private Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

  public TrackpadView(Context context, AttributeSet attr) {
    super(context, attr);

    Resources resources = context.getResources();
    tapRadius = resources.getDimensionPixelSize(R.dimen.touchpad_tap_radius);
    tapRadiusSquared = tapRadius * tapRadius;

    shortSwipeDistance =
      resources.getDimensionPixelSize(R.dimen.touchpad_short_swipe_distance);
    longSwipeDistance =
      resources.getDimensionPixelSize(R.dimen.touchpad_long_swipe_distance);

    longIntervalMs = resources.getInteger(R.integer.touchpad_interval_long_ms);
    normalIntervalMs = resources.getInteger(R.integer.touchpad_interval_normal_ms);
    shortIntervalMs = resources.getInteger(R.integer.touchpad_interval_short_ms);

    ViewConfiguration vc = ViewConfiguration.get(context);
    longPressTimeout = ViewConfiguration.getLongPressTimeout();

    repeatHandler = new RepeatHandler();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Ask the parent not to intercept touch events while this view is attached.
    getParent().requestDisallowInterceptTouchEvent(true);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    getParent().requestDisallowInterceptTouchEvent(false);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int mh = getMeasuredHeight();
    setMeasuredDimension(getMeasuredWidth(), mh);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        beginTouch(event);
        break;

      case MotionEvent.ACTION_MOVE:
        trackPointers(event);
        // Uses the first pointer's coordinates, not the tracked one; vibrated resets once the
        // finger is back inside, so each new exit from the bounds vibrates once.
        if (event.getX() < 0 || event.getY() < 0 ||
            event.getX() >= getWidth() || event.getY() >= getHeight()) {
          vibrateOnce();
        } else {
          vibrated = false;
        }
        break;

      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_UP:
        endTouch(event);
        break;

      case MotionEvent.ACTION_CANCEL:
        reset();
        break;

      default:
        break;
    }

    // Consuming every event keeps later MOVE and UP events coming to this view.
    return true;
  }

  private void beginTouch(MotionEvent event) {
    // A second finger landing while one is tracked is ignored.
    if (pointerId != -1) return;

    int index = event.getActionIndex();
    float x = event.getX(index);
    float y = event.getY(index);

    pointerId = event.getPointerId(index);
    startX = x;
    startY = y;

    touchStartTime = getTime();
  }

  private void trackPointers(MotionEvent event) {
    int count = event.getPointerCount();
    for (int i = 0; i < count; i++) {
      if (event.getPointerId(i) == pointerId) {
        handleMove(event.getX(i), event.getY(i));
      }
    }
  }

  private void endTouch(MotionEvent event) {
    int index = event.getActionIndex();
    int id = event.getPointerId(index);
    // Lifting any finger other than the tracked one leaves the gesture running.
    if (id != pointerId) return;


    // A release after a swipe sends nothing extra; the direction keys were already sent while
    // moving.
    if (direction == DIR_NONE) {
      if (longPressFired) {
        listener.onTap();
      }
      else {
        listener.onKey(KeyEvent.KEYCODE_DPAD_CENTER);
      }
    }

    reset();
  }

  private long getTime() {
    return System.currentTimeMillis();
  }

  private void handleMove(float x, float y) {
    // If touch has strayed past tap area, establish a direction
    if (direction == DIR_NONE) {
      float dx = x - startX;
      float dy = y - startY;
      float dist_sq = dx * dx + dy * dy;
      // Example with tapRadius 10: dx 8 and dy 7 give 113, above 100, so a direction is chosen;
      // |dx| >= |dy| makes it RIGHT, and an exact tie also goes horizontal.
      if (dist_sq > tapRadiusSquared) {

        if (Math.abs(dx) >= Math.abs(dy)) {
          if (dx >= 0) {
            direction = DIR_RIGHT;
          } else {
            direction = DIR_LEFT;
          }
        } else {
          if (dy >= 0) {
            direction = DIR_DOWN;
          } else {
            direction = DIR_UP;
          }
        }
      }
    }

    float delta = computeDelta(x, y);

    scheduleRepeat(delta);
  }

  private void scheduleRepeat(float delta) {
    // Dispatches immediately only when no repeat is pending, so a burst of move events does not
    // multiply keys; otherwise the queued timer sends it.
    if (!repeatHandler.hasMessages(0)) {
      // longElapsed matters only while no direction is set, where it drives the long-press check.
      boolean longElapsed = (getTime() - touchStartTime) > longPressTimeout;
      dispatchDirection(direction, longElapsed);
    }

    setTimer(delta);
  }

  private void dispatchDirection(int direction, boolean longElapsed) {
    switch (direction) {
      case DIR_NONE:
        // Attempt to fire long press if long touch period elapsed
        if (longElapsed && !longPressFired) {
          listener.onLongPress();
          longPressFired = true;
        }
        break;

      case DIR_LEFT:
        listener.onKey(KeyEvent.KEYCODE_DPAD_LEFT);
        break;
      case DIR_RIGHT:
        listener.onKey(KeyEvent.KEYCODE_DPAD_RIGHT);
        break;
      case DIR_UP:
        listener.onKey(KeyEvent.KEYCODE_DPAD_UP);
        break;
      case DIR_DOWN:
        listener.onKey(KeyEvent.KEYCODE_DPAD_DOWN);
        break;
    }
  }

  /**
   * Returns the distance travelled along the chosen direction, or 0 with no direction. Example for
   * RIGHT: anchor at 100, finger at 140 gives 40; moving back to 90 drags the anchor to 90 and
   * gives 0, and returning to 110 gives 20.
   */
  private float computeDelta(float x, float y) {
    float dx = x - startX;
    float dy = y - startY;
    switch (direction) {
      case DIR_LEFT:
        // move the start point along if travelling back past it.
        if (-dx < 0) {
          startX = x;
        }
        return startX - x;

      case DIR_RIGHT:
        if (dx < 0) {
          startX = x;
        }
        return x - startX;

      case DIR_UP:
        if (-dy < 0) {
          startY = y;
        }
        return startY - y;

      case DIR_DOWN:
        if (dy < 0) {
          startY = y;
        }
        return y - startY;

      default:
        return 0;
    }
  }

  private void vibrateOnce() {
    if (!vibrated) {
      vibrator.vibrate(100);
      vibrated = true;
    }
  }

  private void setTimer(float delta) {
    // Example with tapRadius 10, short distance 50 and long distance 150: a delta of 30 waits
    // longIntervalMs, 100 waits normalIntervalMs and 200 waits shortIntervalMs. A delta under 10
    // cancels all repeats.
    if (delta < tapRadius) {
      // Clear interval so we don't wait before firing on a swipe
      repeatDelay = 0;
      repeatHandler.removeMessages(0);
    } else {
      int delay;
      if (delta < shortSwipeDistance) {
        delay = longIntervalMs;
      } else if (delta < longSwipeDistance) {
        delay = normalIntervalMs;
      } else {
        delay = shortIntervalMs;
      }

      repeatDelay = delay;

      // Each move can queue another message; when the first one fires, RepeatHandler drops the
      // rest and reschedules from repeatDelay.
      repeatHandler.sendEmptyMessageDelayed(0, delay);
    }
  }

  /**
   * Called on cancel and after the tracked finger lifts; it leaves startX, startY and vibrated as
   * they are, and beginTouch overwrites the anchor.
   */
  public void reset() {
    pointerId = -1;
    direction = DIR_NONE;
    repeatDelay = 0;
    repeatHandler.removeMessages(0);
    longPressFired = false;
  }

  public void setListener(TrackpadListener listener) {
    this.listener = listener;
  }

}
