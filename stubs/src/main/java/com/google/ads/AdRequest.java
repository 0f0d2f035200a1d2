package com.google.ads;

/**
 * Stand-in for the AdMob ad request (the AdMob SDK is not rebuilt): the game asks with a blank
 * request, so it carries nothing.
 */
public class AdRequest
{
}
