/*
 * Gives code that Hilt does not inject a way to reach the singleton component's one
 * HeartbeatManager.
 */
package hs;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import heartbeat.HeartbeatManager;

/**
 * Entry point of the singleton component to the app-wide call heartbeat.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SingletonEntryPoint {
  /**
   * Returns the same instance on every call.
   */
  HeartbeatManager heartbeatManager();

  void injectHeartbeatManager(HeartbeatManager heartbeatManager);
}
