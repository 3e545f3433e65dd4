// Stand-in for Facebook's Audience Network SDK, which no registry here serves.
package com.facebook.ads;

public interface Ad {
}
