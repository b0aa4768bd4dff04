/*
 * Drives ServerApi and AccountDataManager directly, with no screen, against AppTestCase's stub
 * server. openModel runs after the base class's startServer and gives each test a fresh manager
 * over the application's database, plus a ServerApi built on it. The helpers make ServerApi's
 * asynchronous calls blocking: each stores the answer or a done flag in an AtomicReference and
 * pumps the looper with waitFor until it is set.
 */
package com.zenneno.memory.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenneno.memory.AppTestCase;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.event.LogoutEvent;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.model.resource.SWGResourcePager;

import io.swagger.client.model.Memorial;
import io.swagger.client.model.User;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/** The model layer's own rules: paging against the server's count, token refresh, kept accounts. */
public class ServerApiTest extends AppTestCase {
    private AccountDataManager accounts;
    private ServerApi api;

    @Before
    public void openModel() throws Exception {
        accounts = new AccountDataManager();
        accounts.prepareDb(RuntimeEnvironment.getApplication());
        api = new ServerApi(accounts);
    }

    /** Signs in as the app does; answers the now active account. */
    private Account logIn(String phone, String password) {
        // The wait compares references: it ends when getActiveAccount answers a different object
        // than before the sign-in.
        Account before = accounts.getActiveAccount();
        api.processLoginEvent(new LoginEvent(phone, password));
        waitFor(() -> accounts.getActiveAccount() != before);
        return accounts.getActiveAccount();
    }

    private Object me() {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The success and the error land in the same reference, so the caller tells them apart by
        // type: a User or a retrofit HttpException.
        api.getMe().subscribe(answer::set, answer::set);
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    private void refresh(Account account) {
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // The callback only signals completion; success or failure is read afterwards from the
        // account and from the table.
        api.refreshAccessToken(account, () -> done.set(true));
        waitFor(done::get);
    }

    @Test
    public void pagingFollowsTheServersCountAndResets() throws Exception {
        String token = register("13800000001", "secret1");
        // 25 memorials against pages of 20: the first fetch brings 20 and the second the last 5,
        // so hasMore turns false only after both.
        for (int i = 0; i < 25; i++) api("POST", "memorial/", json("name", "M" + i), token);
        SWGResourcePager<Memorial> pager = new SWGResourcePager<Memorial>() {
            @Override
            protected Object getId(Memorial m) {
                return m.getId();
            }

            @Override
            protected void fetchItems(Integer offset) {
                // The server's total count goes to the pager along with each page.
                api.getMemorials(offset).subscribe(resp -> feedItems(resp.getResults(), resp.getCount()));
            }
        };
        pager.next();
        waitFor(() -> pager.size() == 20);
        assertTrue(pager.hasMore());
        pager.next();
        waitFor(() -> pager.size() == 25);
        assertFalse(pager.hasMore());
        assertEquals(25, pager.getAllCount());

        // reset empties the pager and makes hasMore true again, so the next fetch starts over and
        // brings 20 again.
        pager.reset();
        assertEquals(0, pager.size());
        assertTrue(pager.hasMore());
        pager.next();
        waitFor(() -> pager.size() == 20);
    }

    @Test
    public void expiredTokenIsRefreshedAndARefusedRefreshLeadsToSignInAgain() throws Exception {
        register("13800000001", "secret1");
        Account account = logIn("13800000001", "secret1");
        // The account as read from the table before the tokens expire; its tokens stay the old
        // ones after the live account is refreshed.
        Account stale = accounts.getUsers().get(0);
        server.expireAccessTokens();
        // Expired tokens make the server answer 401, which me() passes on as the HttpException.
        assertEquals(401, ((HttpException) me()).code());

        refresh(account);
        assertNotEquals(stale.getAccessToken(), account.getAccessToken());
        assertEquals("13800000001", ((User) me()).getPhone());
        // The refreshed token is written to the table as well as to the live account.
        assertEquals(account.getAccessToken(), accounts.getUsers().get(0).getAccessToken());

        // The stale copy's refresh token was used up by that refresh: the server refuses it, both
        // tokens go and the stored account with them, so the callers ask to sign in again.
        refresh(stale);
        assertNull(stale.getRefreshToken());
        assertNull(stale.getAccessToken());
        assertTrue(accounts.getUsers().isEmpty());
        // Signing in again stores the account anew.
        logIn("13800000001", "secret1");
        assertEquals(1, accounts.getUsers().size());
    }

    @Test
    public void accountsOutliveARestartUntilLogout() throws Exception {
        register("13800000001", "secret1");
        register("13800000002", "secret2");
        logIn("13800000001", "secret1");
        // After two sign-ins, getUsers lists the later one first, as the restarted manager shows
        // below.
        Account last = logIn("13800000002", "secret2");

        // A second manager over the same database stands for the app after a restart.
        AccountDataManager restarted = new AccountDataManager();
        restarted.prepareDb(RuntimeEnvironment.getApplication());
        Account kept = restarted.getUsers().get(0);
        assertEquals(2, restarted.getUsers().size());
        assertEquals(last.getId(), kept.getId());
        restarted.setActiveAccount(kept);
        AtomicReference<User> me = new AtomicReference<>();
        // A ServerApi built on the restarted manager answers getMe for the account it activated,
        // so the stored token still works.
        new ServerApi(restarted).getMe().subscribe(me::set);
        waitFor(() -> me.get() != null);
        assertEquals("13800000002", me.get().getPhone());

        // Logout goes through the first manager; the restarted one reads the same table, so it now
        // holds only the other user.
        api.processLogoutEvent(new LogoutEvent());
        waitFor(() -> accounts.getActiveUserId() == 0);
        assertEquals(1, restarted.getUsers().size());
        assertNotEquals(last.getId(), restarted.getUsers().get(0).getId());
    }
}
