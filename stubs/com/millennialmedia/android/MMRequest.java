/*
 * Stand-in for the Millennial Media ad SDK's request (not served): it carries no targeting.
 */
package com.millennialmedia.android;

public class MMRequest {
}
