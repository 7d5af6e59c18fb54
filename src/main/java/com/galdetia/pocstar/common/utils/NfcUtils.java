package com.galdetia.pocstar.common.utils;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Parcelable;

import com.blankj.utilcode.util.ConvertUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads NFC tags delivered to an activity.
 */
public class NfcUtils {

    /**
     * @return the text of the first NDEF text record, null when there is none
     */
    public static String readNfcTag(Intent intent) {
        Parcelable[] raw = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (raw == null) {
            return null;
        }
        for (Parcelable parcelable : raw) {
            if (!(parcelable instanceof NdefMessage)) {
                continue;
            }
            for (NdefRecord record : ((NdefMessage) parcelable).getRecords()) {
                if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                        && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                    return parseTextRecord(record.getPayload());
                }
            }
        }
        return null;
    }

    /**
     * @return the tag id in upper case hex, null when there is none
     */
    public static String readNfcUid(Intent intent) {
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                id = tag.getId();
            }
        }
        if (id == null || id.length == 0) {
            return null;
        }
        return ConvertUtils.bytes2HexString(id);
    }

    // NDEF text payload: status byte (bit 7 UTF-16, bits 0-5 language length), language, text
    private static String parseTextRecord(byte[] payload) {
        if (payload == null || payload.length == 0) {
            return null;
        }
        Charset charset = (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16;
        int languageLength = payload[0] & 0x3F;
        int start = 1 + languageLength;
        if (start > payload.length) {
            return null;
        }
        return new String(payload, start, payload.length - start, charset);
    }
}
