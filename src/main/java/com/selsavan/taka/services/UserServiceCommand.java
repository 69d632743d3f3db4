/*
 * Wraps a UserService, a string argument and an integer code in a Runnable, so that one of seven
 * UserService cache operations can run later. run picks the operation by the code and passes the
 * service and argument to the matching static method.
 */
package com.selsavan.taka.services;

public final class UserServiceCommand implements Runnable {
    public final int operation;
    public final UserService service;
    public final String argument;

    public UserServiceCommand(UserService service, String argument, int operation) {
        this.operation = operation;
        this.service = service;
        this.argument = argument;
    }

    @Override
    public void run() {
        int op = operation;
        String arg = argument;
        UserService instance = service;
        // Dispatches to the UserService task selected by the operation code.
        switch (op) {
            case 0:
                UserService.refreshGroupsCacheTask(instance, arg);
                break;
            case 1:
                UserService.removeGroupsCacheEntry(instance, arg);
                break;
            case 2:
                UserService.refreshTeamCacheTask(instance, arg);
                break;
            case 3:
                UserService.removeFollowingCacheEntry(instance, arg);
                break;
            case 4:
                UserService.removeUserDetailsCacheEntry(instance, arg);
                break;
            case 5:
                UserService.refreshFollowingCacheTask(instance, arg);
                break;
            // Any code outside 0 to 5, negatives included, ends up here and removes a team cache
            // entry, so an unknown code is not rejected.
            default:
                UserService.removeTeamCacheEntry(instance, arg);
                break;
        }
    }
}
