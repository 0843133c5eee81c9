/*
 * Stores itself through SharedModel under CONTENTS_NAME, with setSharedModel saving the current
 * values and getSharedModel loading them.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

/**
 * Locally stored backup scheme and its time, kept under the "veldaren_backup_scheme" contents name.
 */
public class BackupSchemeInfoNoLogin extends SharedModel {

    private static final String CONTENTS_NAME = "veldaren_backup_scheme";

    @SerializedName("backupScheme")
    String backupScheme;

    @SerializedName("backupTime")
    long backupTime;

    public long getBackupTime() {
        return backupTime;
    }

    public void setBackupTime(long backupTime) {
        this.backupTime = backupTime;
    }

    public String getBackupScheme() {
        return backupScheme;
    }

    public void setBackupScheme(String backupScheme) {
        this.backupScheme = backupScheme;
    }

    public BackupSchemeInfoNoLogin() {
        super();

    }

    @Override
    public BackupSchemeInfoNoLogin getSharedModel() {
        // Never returns null: when nothing is loaded, it gives a fresh instance with a null scheme
        // and a backupTime of 0.
        BackupSchemeInfoNoLogin sharedModel = super.getSharedModel(this, BackupSchemeInfoNoLogin.class, true);
        if ( sharedModel == null ) {
            sharedModel = new BackupSchemeInfoNoLogin();
        }
        return sharedModel;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this, true);
    }

    @Override
    public String getContentsName() {
        return CONTENTS_NAME;
    }
}
