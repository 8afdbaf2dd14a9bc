package in.lanrerio.s9musicplayer.billing;

/*
 * Part of the stand-in for the app-store billing service (not rebuilt here, see BillingHelper).
 */
/** A marker: the app's listener implements it with no members. */
public interface BillingSetupListener {
}
