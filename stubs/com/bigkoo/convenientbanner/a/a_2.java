/*
 * Stand-in for the ConvenientBanner library (not served by any registry): makes one page holder.
 */
package com.bigkoo.convenientbanner.a;

public interface a_2 {
    Object a();
}
