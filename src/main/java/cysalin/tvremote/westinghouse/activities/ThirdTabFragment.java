package cysalin.tvremote.westinghouse.activities;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cysalin.tvremote.westinghouse.R;

/**
 * Third remote page, "Westinghouse-Generic": the same keys as the other pages, sending the
 * Westinghouse NEC codes (device 1, 38 kHz). Keys without a code send nothing.
 */
public class ThirdTabFragment extends RemoteControlFragment {

    /**
     * One address byte for every key on this page; necPronto sends it, then its bitwise inverse.
     */
    private static final int NEC_ADDRESS = 0x01;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A fresh map each time the view is made. A key whose id is not put here has no code, so
        // pressing it sends nothing.
        patternCodes = new SparseArray();
        // Only the command byte differs between keys. For command 4 the four bytes are 01 FE 04
        // FB.
        patternCodes.put(R.id.powerOnOff, buildIrPattern(necPronto(1)));
        patternCodes.put(R.id.volume_UP, buildIrPattern(necPronto(4)));
        patternCodes.put(R.id.volume_DOWN, buildIrPattern(necPronto(5)));
        patternCodes.put(R.id.buttonAV, buildIrPattern(necPronto(11)));
        patternCodes.put(R.id.mute, buildIrPattern(necPronto(16)));
        patternCodes.put(R.id.button1, buildIrPattern(necPronto(17)));
        patternCodes.put(R.id.button2, buildIrPattern(necPronto(18)));
        patternCodes.put(R.id.button3, buildIrPattern(necPronto(19)));
        patternCodes.put(R.id.button4, buildIrPattern(necPronto(20)));
        patternCodes.put(R.id.button5, buildIrPattern(necPronto(21)));
        patternCodes.put(R.id.button6, buildIrPattern(necPronto(22)));
        patternCodes.put(R.id.button7, buildIrPattern(necPronto(23)));
        patternCodes.put(R.id.button8, buildIrPattern(necPronto(24)));
        patternCodes.put(R.id.button9, buildIrPattern(necPronto(25)));
        patternCodes.put(R.id.button0, buildIrPattern(necPronto(26)));
        patternCodes.put(R.id.index, buildIrPattern(necPronto(27)));
        patternCodes.put(R.id.Ok_Up, buildIrPattern(necPronto(64)));
        patternCodes.put(R.id.Ok_left, buildIrPattern(necPronto(65)));
        patternCodes.put(R.id.Ok, buildIrPattern(necPronto(66)));
        patternCodes.put(R.id.Ok_right, buildIrPattern(necPronto(67)));
        patternCodes.put(R.id.OK_Down, buildIrPattern(necPronto(68)));
        patternCodes.put(R.id.menu_full, buildIrPattern(necPronto(70)));
        return view;
    }

    /**
     * Pronto hex of one NEC frame at 38 kHz (one carrier cycle is about 26.3 µs): a 9 ms mark and
     * 4.5 ms space, then address, inverted address, command and inverted command, least
     * significant bit first, each bit a 562 µs mark and a 562 µs (0) or 1687 µs (1) space, then a
     * final 562 µs mark and the gap to the next frame.
     */
    static String necPronto(int command) {
        // Pronto header: learned code, frequency word 0x6D (109, about 38 kHz), 0x22 = 34 burst
        // pairs and no repeat part. Those 34 pairs are the leader, 32 data bits and the final
        // mark. 0x156 = 342 cycles is about 9 ms and 0xAB = 171 is about 4.5 ms.
        StringBuilder pronto = new StringBuilder("0000 006D 0022 0000 0156 00AB");
        // The & 0xFF keeps only the low byte, because ~ on an int also sets the upper 24 bits. For
        // example ~0x01 & 0xFF = 0xFE.
        int[] bytes = {NEC_ADDRESS, ~NEC_ADDRESS & 0xFF, command, ~command & 0xFF};
        for (int value : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                // 0x15 = 21 cycles is about 552 µs and 0x40 = 64 cycles is about 1684 µs. Bit 0 is
                // appended first.
                pronto.append(((value >> bit) & 1) == 1 ? " 0015 0040" : " 0015 0015");
            }
        }
        // Final mark, then 0x5F1 = 1521 cycles, about 40 ms, of gap.
        return pronto.append(" 0015 05F1").toString();
    }
}
