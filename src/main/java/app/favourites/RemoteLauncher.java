/*
 * Maps a device's model name to the remote screen that controls it and starts that screen. The
 * listed Roku names open RokuRemoteActivity. Every other name, whether in the long Android group,
 * "ChromeCast" or not listed at all, opens RemoteActivity.
 */
package app.favourites;

import android.content.Context;
import android.content.Intent;

import app.remote.RemoteActivity;
import app.remote.RokuRemoteActivity;

/**
 * Holds only the context; each call of openRemoteFor builds and starts a fresh Intent.
 */
public class RemoteLauncher {
    /**
     * Used both to build the Intent and to start it, so it must stay valid until openRemoteFor is
     * called.
     */
    private Context context;

    public RemoteLauncher( Context c) {
        context = c;
    }

    /**
     * Selection uses exact, case-sensitive equality on the whole name. A null name makes the
     * switch throw NullPointerException before any activity starts.
     */
    public void openRemoteFor(String modelName){
        // Assigned on every branch of the switch below, so the null initial value never reaches
        // startActivity.
        Intent intent = null;

        // Only the Roku group leads to a different target. The Android labels and the default both
        // produce RemoteActivity, so a name missing from the Android list still reaches the same
        // screen.
        switch (modelName) {
            // Example: "Hisense - Android" matches here and opens RemoteActivity, while "Hisense
            // TV - Roku" matches the Roku group below; the two differ only in their text.
            case "SONY Bravia TV - Android":
            case "Android TV Remote":
            case "TCL TV - Android":
            case "SHARP Aquos TV - Android":
            case "PHILIPS TV - Android":
            case "Arcelik TV - Android":
            case "Vestel TV - Android":
            case "KAON 4K - Android":
            case "Razor Forge TV - Android":
            case "LeEco - Android":
            case "Toshiba TV - Android":
            case "Sanyo TV - Android":
            case "Skyworth TV - Android":
            case "Westinghouse TV - Android":
            case "Thomson TV - Android":
            case "BAUHN TV - Android":
            case "Infomir MAGic Box - Android":
            case "Vodafone TV - Android":
            case "Google Nexus - Android":
            case "Xiomi Mi Box - Android":
            case "LMT TV iekārta - Android":
            case "Nvidia Shield - Android":
            case "FreeBox Mini 4K - Android":
            case "Tsuyata Stick - Android":
            case "1und1 - Android":
            case "Aconatic - Android":
            case "Aiwa TV - Android":
            case "ANAM - Android":
            case "Anker - Android":
            case "ASANZO - Android":
            case "Asus - Android":
            case "Ayonz - Android":
            case "BenQ - Android":
            case "Blaupunkt - Android":
            case "Casper - Android":
            case "CG - Android":
            case "Changhong - Android":
            case "Chimei - Android":
            case "CHiQ - Android":
            case "Condor - Android":
            case "Dijitsu - Android":
            case "Dish TV - Android":
            case "Eko - Android":
            case "Elsys - Android":
            case "Ematic - Android":
            case "ENTV - Android":
            case "EPSON - Android":
            case "ESTLA - Android":
            case "Foxcom - Android":
            case "FPT Play - Android":
            case "Funai - Android":
            case "Globe Telecom - Android":
            case "Haier - Android":
            case "Hansung - Android":
            case "Hisense - Android":
            case "HORIZON - Android":
            case "iFFalcon - Android":
            case "Infinix - Android":
            case "Iriver - Android":
            case "Itel - Android":
            case "JBL - Android":
            case "JVC - Android":
            case "KIVI - Android":
            case "KODAK - Android":
            case "Kogan - Android":
            case "KOODA - Android":
            case "Linsar - Android":
            case "Llyod - Android":
            case "LUCOMS - Android":
            case "Marcel - Android":
            case "MarQ - Android":
            case "Mediabox - Android":
            case "Micromax - Android":
            case "Motorola - Android":
            case "MyBox - Android":
            case "Nokia - Android":
            case "OnePlus - Android":
            case "Onvo TV - Android":
            case "Orange - Android":
            case "Panasonic - Android":
            case "PIXELA - Android":
            case "Polaroid - Android":
            case "PRISM Korea - Android":
            case "RCA - Android":
            case "RFL Electronics - Android":
            case "Robi Axiata - Android":
            case "Sceptre - Android":
            case "Seiki - Android":
            case "SFR - Android":
            case "SMARTEVER - Android":
            case "SONIQ Australia - Android":
            case "Syinix - Android":
            case "Telekom Malaysia - Android":
            case "Tempo - Android":
            case "theham - Android":
            case "TPV (Philips EMEA) - Android":
            case "Truvii - Android":
            case "Turbo-X - Android":
            case "UMAX - Android":
            case "Videostrong - Android":
            case "VinSmart - Android":
            case "VU Television - Android":
            case "Walton - Android":
            case "Witooth - Android":
            case "Daewoo - Android":
            case "Kalley - Android":
            case "Ecostar - Android":
            case "Coocaa - Android":
            case "Hathway - Android":
            case "HQ - Android":
            case "Konka - Android":
            case "Premier - Android":
            case "Riviera - Android":
            case "EON Smart Box - Android":
            case "B UHD - Android":
            case "Artel - Android":
            case "Metz - Android":
            case "Orient - Android":
            case "Mystery - Android":
            case "ELENBERG - Android":
            case "Prestigio - Android":
            case "TIM Vision Box - Android":
            case "Philco - Android":
            case "Hi Level - Android":
            case "Ghia - Android":
            case "Iris - Android":
            case "Sunny - Android":
            case "Nasco - Android":
            case "Caixun - Android":
            case "Prestiz - Android":
            case "Axen - Android":
            case "Noblex - Android":
            case "Indurama - Android":
            case "Sansui - Android":
            case "Stream - Android":
            case "Onida - Android":
            case "Sinotec - Android":
            case "Polytron - Android":
            case "RealMe - Android":
            case "Vitron - Android":
            case "XGIMI Technology - Android":
            case "LEONET LifeStick - Android":
                // Every label above falls through to this single assignment.
                intent = new Intent(context, RemoteActivity.class);
                break;

            // Example: "TCL TV - Roku" opens RokuRemoteActivity, but "tcl tv - roku", or the same
            // name with a doubled space, matches nothing and falls to the default.
            case "Roku TV Remote":
            case "TCL TV - Roku":
            case "SHARP Aquos - Roku":
            case "AOC TV - Roku":
            case "Hisense TV - Roku":
            case "Insignia TV - Roku":
            case "Haier TV - Roku":
            case "PHILIPS TV - Roku":
            case "Sanyo TV - Roku":
            case "Element TV - Roku":
            case "RCA TV - Roku":
            case "JVC TV - Roku":
            case "Magnavox TV - Roku":
            case "ATVIO - Roku":
            case "InFocus - Roku":
            case "Hitachi - Roku":
            case "Onn - Roku":
            case "Polaroid - Roku":
            case "Westinghouse TV - Roku":
            case "Roku Express + Roku Media Player":
                // A Roku name not added to this group gets RemoteActivity from the default
                // instead.
                intent = new Intent(context, RokuRemoteActivity.class);
                break;

            // ChromeCast shares the default branch, so it and any unlisted name open
            // RemoteActivity.
            case "ChromeCast":
            default:
                // The Intent carries no extras, so the remote screen gets no model name from here.
                intent = new Intent(context, RemoteActivity.class);
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, and no flags are set here, so the context given to the constructor should be an
        // Activity.
        context.startActivity(intent);
    }


}
