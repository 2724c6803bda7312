/*
 * Chat user whose username is lowercased before the base EaseUser stores it.
 */
package com.daldedex.doctor.ui.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username){
        super(username.toLowerCase());
    }
}
