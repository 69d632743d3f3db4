package com.selsavan.taka.services

/** Resets the chat introduction for testing; nothing waits on it. */
internal class UserServiceResetCallback : LoggedRequestCallback("Failed to reset the chat introduction")
