package com.QUADARIA.Fast.Aadha.interfaces;

import com.QUADARIA.Fast.Aadha.models.Server;

/**
 * Callback for a newly chosen Server.
 */
public interface onNewServerSelectedListener {
    public void onNewServerSelected(Server server);
}
