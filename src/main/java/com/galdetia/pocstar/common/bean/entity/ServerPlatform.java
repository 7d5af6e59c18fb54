package com.galdetia.pocstar.common.bean.entity;

/**
 * An entry of "platform.list" in slclient.json.
 */
public class ServerPlatform {
}
