package com.welvidor.ivp.core.api.model

/**
 * One roller draw shown in the draw marquee. No caller reads a field of it yet.
 */
class RollerDrawRecord
