/*
 * A Runnable carrying a list and a UserService. When run, it passes both to one of two handlers
 * depending on which constructor built it: the users constructor leads to
 * UserService.processLoadedUsers, the groups constructor to
 * UserServiceLoadGroupsHandler.notifyGroupsLoaded.
 */
package com.selsavan.taka.services;

import java.util.List;

public final class UserServiceTask implements Runnable {
    public final int kind;
    public final List items;
    public final UserService userService;

    /**
     * The two constructors differ only in parameter order: list first sets kind 0, for users.
     */
    public UserServiceTask(List items, UserService userService) {
        kind = 0;
        this.items = items;
        this.userService = userService;
    }

    /**
     * Service first sets kind 1, for groups.
     */
    public UserServiceTask(UserService userService, List groups) {
        kind = 1;
        this.userService = userService;
        items = groups;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        List items = this.items;
        UserService userService = this.userService;
        switch (kind) {
            // Kind 1, and any other value except 0, goes to the groups handler.
            default:
                UserServiceLoadGroupsHandler.notifyGroupsLoaded(userService, items);
                return;
            case 0:
                UserService.processLoadedUsers(userService, items);
                return;
        }
    }
}
