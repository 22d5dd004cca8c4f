/*
 * Static holder for one shared l value, which stays null until it is assigned.
 */
package core.common.app.service.billing.helper;

import c.e.f0.l;

/**
 * Settings made at start; config is the analytics logger that AppApplication creates last.
 */
public class AppConfig {
    public static l config;
}
