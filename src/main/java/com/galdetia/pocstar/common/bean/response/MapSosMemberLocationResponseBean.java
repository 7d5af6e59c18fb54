package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * Reply of the member location API used by the SOS map.
 */
public class MapSosMemberLocationResponseBean {

    public List<Object> data;
}
