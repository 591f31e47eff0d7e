package com.QUADARIA.Fast.Aadha.models;

/**
 * The IP service's JSON reply; Gson fills query, the public address the request came from.
 */
public class IPModel {
    /**
     * Filled by Gson by field name, so it must match the reply's "query" key.
     */
    private String query;

    public String getQuery() {
        return query;
    }
}
