// Stand-in for another mod's API.
package org.anti_ad.mc.ipn.api;

public @interface IPNIgnore {}
