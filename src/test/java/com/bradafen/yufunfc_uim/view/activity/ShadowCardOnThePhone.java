package com.bradafen.yufunfc_uim.view.activity;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.reader.lib.ReaderLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/** The transit card held to the phone: its IsoDep answers each APDU from the card the reader stand-in keeps. */
@Implements(IsoDep.class)
public class ShadowCardOnThePhone extends ShadowIsoDep {

    private static final ReaderLib CARD = new ReaderLib();

    /** The tag Android hands to the screen when the card touches the phone. */
    static Tag tag() {
        return Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) {
        CARD.Connect(1);
        return CARD.Apdu(data, 3000, 1);
    }
}
