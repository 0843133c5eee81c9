package net.sytador.qpost.address.data.iqphone;

import java.io.Serializable;

/**
 * Gson-mapped entry of the "smart_ars" list in IQphoneSummary; no caller reads its fields.
 */
public class ARS implements Serializable {
}
