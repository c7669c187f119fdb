// Stand-in for Audience Network's Ad (the SDK is served by no registry here): no server, no real ads.
package com.facebook.ads;

public interface Ad {
}
