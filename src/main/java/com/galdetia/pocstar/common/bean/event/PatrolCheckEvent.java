package com.galdetia.pocstar.common.bean.event;

import java.util.List;

/**
 * Result of an NFC patrol clock-in (0 = failure, 1 = ok, 7 = choose a job).
 */
public class PatrolCheckEvent {

    public final int result;
    public String jobId;
    public String nfcCode;
    public List<Object> list;

    public PatrolCheckEvent(int result) {
        this.result = result;
    }

    public PatrolCheckEvent(int result, String jobId) {
        this.result = result;
        this.jobId = jobId;
    }

    public PatrolCheckEvent(int result, String nfcCode, List<Object> list) {
        this.result = result;
        this.nfcCode = nfcCode;
        this.list = list;
    }
}
