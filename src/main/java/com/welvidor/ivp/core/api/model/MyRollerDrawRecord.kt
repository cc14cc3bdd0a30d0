package com.welvidor.ivp.core.api.model

/**
 * One of the user's own roller draws. No caller reads a field of it yet.
 */
class MyRollerDrawRecord
