package com.selsavan.taka.services

/** The heartbeat only says the app is in use. */
internal class UserServiceHeartbeatCallback : LoggedRequestCallback("Failed to post the heartbeat")
