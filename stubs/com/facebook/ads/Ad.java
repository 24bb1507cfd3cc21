/* Stand-in for Facebook Audience Network's Ad type, which no registry here serves. */
package com.facebook.ads;

/**
 * Declares no methods in this stub, unlike the Audience Network Ad interface, which declares ones
 * such as destroy.
 */
public interface Ad {
}
