package net.sytador.qpost.lib.util;

import android.content.Context;

import net.sytador.qpost.Veldaren;

/**
 * The app's sound player: the common library's GMKT_SoundEffect, also made without a Context
 * (then it plays on the application's).
 */
public class GMKT_SoundEffect extends gmkt.inc.android.common.util.GMKT_SoundEffect {

    public GMKT_SoundEffect(Context context) {
        super(context);
    }

    public GMKT_SoundEffect() {
        super(Veldaren.instance);
    }
}
