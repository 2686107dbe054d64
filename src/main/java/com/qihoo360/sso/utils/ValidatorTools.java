package com.qihoo360.sso.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.RemoteException;

import accountx.ClientPermissions;
import accountx.ValidationCallback;

import com.qihoo360.accounts.base.utils.ServiceFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the permissions each client package holds (in a file under the service folder) and checks
 * that a call comes from the package it names.
 */
public class ValidatorTools {
    private final File file;
    private final Map<String, ClientPermissions> permissions = new HashMap<String, ClientPermissions>();

    public ValidatorTools(Context context, String fileName) {
        file = new File(ServiceFileUtils.getPath(context), fileName);
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String pkg = it.next();
                JSONObject o = all.getJSONObject(pkg);
                permissions.put(pkg, new ClientPermissions(o.optInt("id"), o.optInt("flags"),
                        o.optString("values", null), o.optString("body", null)));
            }
        } catch (Exception e) {
            // no file yet, or unreadable: no permissions
        }
    }

    /** Sets the permissions of a package. */
    public synchronized void setPermissions(String pkg, ClientPermissions p) {
        permissions.put(pkg, p);
    }

    /** The permissions held by a package, or null if it has none on record. */
    public synchronized ClientPermissions getPermissions(String pkg) {
        return permissions.get(pkg);
    }

    /** Writes the permissions to the validator's file. */
    public synchronized void save(Context context) {
        try {
            JSONObject all = new JSONObject();
            for (Map.Entry<String, ClientPermissions> e : permissions.entrySet()) {
                ClientPermissions p = e.getValue();
                all.put(e.getKey(), new JSONObject().put("id", p.id).put("flags", p.flags)
                        .put("values", p.values).put("body", p.body));
            }
            FileOutputStream out = new FileOutputStream(file);
            out.write(all.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
        }
    }

    /** Validates a caller that asks to be authorized as pkg. */
    public void validateAuthorization(Context context, String pkg, PackageManager pm, ValidationCallback callback)
            throws RemoteException {
        validateCall(context, pkg, pm, callback);
    }

    /**
     * Validates a call made in the name of pkg: the calling app must be pkg, else the call is
     * refused; the permissions pkg holds go to onValidated.
     */
    public void validateCall(Context context, String pkg, PackageManager pm, ValidationCallback callback)
            throws RemoteException {
        String[] callers = pm.getPackagesForUid(Binder.getCallingUid());
        boolean own = false;
        for (int i = 0; callers != null && pkg != null && i < callers.length; i++) {
            own |= pkg.equals(callers[i]);
        }
        if (!own) {
            callback.onError(10002, 20007, "caller is not " + pkg);
            throw new SecurityException("Permission Deny: caller is not " + pkg);
        }
        ClientPermissions p = getPermissions(pkg);
        callback.onValidated(p != null ? p : ClientPermissions.createDefault(pkg));
    }
}
