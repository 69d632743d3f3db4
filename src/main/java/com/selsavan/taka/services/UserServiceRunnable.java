/*
 * Runnable that applies one of two static UserService operations to a user list, with the
 * operation chosen by kind.
 */
package com.selsavan.taka.services;

import java.util.ArrayList;

public final class UserServiceRunnable implements Runnable {

    /**
     * 0 refers to {@link UserService#reorderPeopleYouFollowTask(UserService, ArrayList)},
     * any other value to {@link UserService$loadUsersWithPageAccess$1#loadUsers(UserService, ArrayList)}
     */
    public final int kind;

    public final UserService userService;

    public final ArrayList users;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                UserService.reorderPeopleYouFollowTask(userService, users);
                break;
            }
            // Any non-zero kind, negatives included, takes this branch.
            default: {
                UserService$loadUsersWithPageAccess$1.loadUsers(userService, users);
                break;
            }
        }
    }

    /**
     * Arguments are stored as given; since kind is final, the branch is fixed when the runnable is
     * built.
     */
    public UserServiceRunnable(final UserService userService, final ArrayList users, int kind) {
        super();
        this.kind = kind;
        this.userService = userService;
        this.users = users;
    }
}
