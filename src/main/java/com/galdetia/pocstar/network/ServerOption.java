package com.galdetia.pocstar.network;

/**
 * Addresses of the HTTP services ("host:port" from the dispatch server, or the profile config).
 */
public class ServerOption {
    public String brand;
    public String dns;
    public String upgrade;
    public String media;
    public String video;
    public String session;
    public String gps;
    public String sgw;
    public String newpatrol;
    public String sos;
    public String nettest;

    @Override
    public String toString() {
        return "ServerOption{" +
                "brand='" + brand + '\'' +
                ", dns='" + dns + '\'' +
                ", upgrade='" + upgrade + '\'' +
                ", media='" + media + '\'' +
                ", video='" + video + '\'' +
                ", session='" + session + '\'' +
                ", gps='" + gps + '\'' +
                ", sgw='" + sgw + '\'' +
                ", newpatrol='" + newpatrol + '\'' +
                ", sos='" + sos + '\'' +
                ", nettest='" + nettest + '\'' +
                '}';
    }
}
