// Replacement of the OkGo 3 library, written for this project because no registry serves it.
package com.lzy.okgo.model;

/** HTTP methods a request can use. */
public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE
}
