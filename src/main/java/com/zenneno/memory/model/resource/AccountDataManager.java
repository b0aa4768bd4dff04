/*
 * Keeps the active account in a volatile field and stores signed-in accounts in an SQLite table.
 * prepareDb must succeed before anything is written or read; until then save and remove do nothing
 * and getUsers returns an empty list. setActiveAccount stores accounts with a non-zero id through
 * save, which stamps last_used, and getUsers returns rows newest first. The table methods
 * synchronize on the manager.
 */
package com.zenneno.memory.model.resource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenneno.memory.model.Account;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds the active account for the whole app and keeps signed-in accounts in a small SQLite table,
 * so they outlive a restart. The table is opened by prepareDb; until then accounts live only in
 * memory.
 */
public class AccountDataManager {
    private static final String DB_NAME = "accounts.db";
    private static final String TABLE = "accounts";

    /**
     * Null until prepareDb succeeds; every table method checks it first.
     */
    private SQLiteOpenHelper helper;

    /**
     * A blank account until one is set, so the active user id reads 0 while signed out.
     */
    private volatile Account activeAccount = new Account();

    @Inject
    public AccountDataManager() {
    }

    /**
     * Opens (and on first use creates) the accounts table.
     */
    public synchronized void prepareDb(Context context) throws IOException {
        // Repeated calls do nothing once the table is open.
        if (helper != null) {
            return;
        }
        // The application context is used, so the helper holds no activity.
        SQLiteOpenHelper openHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "id INTEGER PRIMARY KEY, username TEXT, display_name TEXT, avatar_url TEXT,"
                        + " phone TEXT, access_token TEXT, refresh_token TEXT, expires_at INTEGER,"
                        + " last_used INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        try {
            // Opening here makes onCreate run now, so a failure comes out of this call as an
            // IOException and not during a later read or write.
            openHelper.getWritableDatabase();
        } catch (SQLException e) {
            throw new IOException("Cannot open the accounts table", e);
        }
        // Assigned only after a successful open, so a failed call leaves the manager memory-only
        // and can be tried again.
        helper = openHelper;
    }

    /**
     * The stored accounts, the one used last first. Empty before prepareDb.
     */
    public synchronized List<Account> getUsers() throws IOException {
        List<Account> accounts = new ArrayList<>();
        if (helper == null) {
            return accounts;
        }
        // The projection order fixes the indexes read below, from 0 for id to 7 for expires_at;
        // last_used is used only for ordering and is not read back.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"id", "username", "display_name", "avatar_url", "phone",
                        "access_token", "refresh_token", "expires_at"},
                null, null, null, null, "last_used DESC")) {
            while (cursor.moveToNext()) {
                Account account = new Account();
                account.setId(cursor.getLong(0));
                account.setUsername(cursor.getString(1));
                account.setDisplayName(cursor.getString(2));
                account.setAvatarUrl(cursor.getString(3));
                account.setPhone(cursor.getString(4));
                account.setAccessToken(cursor.getString(5));
                account.setRefreshToken(cursor.getString(6));
                account.setExpiresAt(cursor.getLong(7));
                accounts.add(account);
            }
        } catch (SQLException e) {
            throw new IOException("Cannot read the accounts table", e);
        }
        return accounts;
    }

    public Account getActiveAccount() {
        return activeAccount;
    }

    /**
     * 0 when signed out.
     */
    public long getActiveUserId() {
        Account account = activeAccount;
        // The null check covers setActiveAccount(null), which is accepted.
        return account == null ? 0 : account.getId();
    }

    /**
     * Makes the account the active one and stores it when it is a signed-in user.
     */
    public void setActiveAccount(Account account) {
        // Not synchronized: the volatile field makes the new account visible to other threads, and
        // the table write takes the lock inside save.
        activeAccount = account;
        // Accounts with id 0, such as the blank signed-out one, stay in memory only.
        if (account != null && account.getId() != 0) {
            save(account);
        }
    }

    /**
     * Writes the account's row (replacing an older one of the same id) and marks it as used last.
     */
    public synchronized void save(Account account) {
        // getId() is called on the argument here, so a null account throws NullPointerException.
        if (helper == null || account.getId() == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", account.getId());
        values.put("username", account.getUsername());
        values.put("display_name", account.getDisplayName());
        values.put("avatar_url", account.getAvatarUrl());
        values.put("phone", account.getPhone());
        values.put("access_token", account.getAccessToken());
        values.put("refresh_token", account.getRefreshToken());
        values.put("expires_at", account.getExpiresAt());
        // This stamp orders getUsers, so saving an account again moves it to the front.
        values.put("last_used", System.currentTimeMillis());
        // Replacing on the primary key means that saving id 7 twice keeps one row, holding the
        // second values.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Forgets a stored account, e.g. after logout or a refused refresh token.
     */
    public synchronized void remove(Account account) {
        if (helper == null) {
            return;
        }
        // An id with no row deletes nothing and raises no error.
        helper.getWritableDatabase().delete(TABLE, "id = ?",
                new String[]{String.valueOf(account.getId())});
    }
}
