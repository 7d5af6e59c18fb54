package com.galdetia.pocstar.common.bean.report;

/**
 * One log line reported to the engine.
 */
public class ReportEntity {

    public char level;
    public String tag;
    public String msg;
    public String timestamp;
    public String clazz;
    public String method;
    public int line;
    public String thread;
}
