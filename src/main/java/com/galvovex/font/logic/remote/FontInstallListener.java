package com.galvovex.font.logic.remote;

/**
 * logic.data.FontInstallListener under the name FontDataLoader's callers in this package use.
 */
public interface FontInstallListener extends com.galvovex.font.logic.data.FontInstallListener {
}
