package com.evdevan.xunoversea.mibrofit.view.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;

import org.junit.Test;

public class LoginActivityTest extends HostTest {

    @Test
    public void signInStoresUserAndTokenAndOpensMain() {
        assertFalse(UserDao.hasLogin());
        assertNotNull(signIn());
        assertTrue(UserDao.hasLogin());
        assertFalse(UserDao.getToken().isEmpty());
        assertEquals(UserDao.getToken(), UserDao.getUser().getToken());
    }
}
