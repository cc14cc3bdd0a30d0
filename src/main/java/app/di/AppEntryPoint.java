/*
 * Lets code that Hilt does not inject reach the app-wide HeartbeatManager, for example through
 * EntryPointAccessors.fromApplication with this interface.
 */
package app.di;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import heartbeat.HeartbeatManager;

/**
 * Entry point of the singleton component for code outside injection (the floating call window):
 * the store of the running call, whose invite id the app's heartbeat keeps alive.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AppEntryPoint {
  HeartbeatManager store();
}
