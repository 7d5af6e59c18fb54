package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * Reply of the patrol clock-in API (result 1 = ok, 7 = several jobs in list).
 */
public class PatrolCheckBean {

    private int result;
    private String jobId;
    private List<Object> list;

    public int getResult() {
        return result;
    }

    public String getJobId() {
        return jobId;
    }

    public List<Object> getList() {
        return list;
    }
}
