package com.nj.wellsign.young.verticalScreen.hq.manager.common;

/**
 * Access to a file that is read through its own channel instead of a path; such a file can
 * neither be modified nor saved as another file.
 */
public interface IAppFileAccess {
}
