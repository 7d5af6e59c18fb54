package com.galdetia.pocstar.common.bean.response;

/**
 * "data" of a patrol notice pushed by the platform.
 */
public class PatrolNotifyBean {
}
