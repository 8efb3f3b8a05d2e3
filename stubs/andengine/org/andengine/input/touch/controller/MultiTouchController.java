// Stand-in for AndEngine: the multi-touch controller an engine can be given; touches reach the
// scene the same way without it.
package org.andengine.input.touch.controller;

public class MultiTouchController {
}
