package com.welvidor.ivp.core.api.model

/**
 * Payload of checkTaskPoint and checkHasNoReceiveTask. No caller reads a field of it yet.
 */
class TaskPointResponse
