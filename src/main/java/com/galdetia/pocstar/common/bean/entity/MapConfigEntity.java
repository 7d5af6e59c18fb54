package com.galdetia.pocstar.common.bean.entity;

/**
 * Map SDK choice: map type, location provider and coordinate type.
 */
public class MapConfigEntity {

    public String map_type;
    public String provider;
    public String coor;

    public MapConfigEntity(String map_type, String provider, String coor) {
        this.map_type = map_type;
        this.provider = provider;
        this.coor = coor;
    }
}
