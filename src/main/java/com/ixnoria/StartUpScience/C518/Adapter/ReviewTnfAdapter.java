/*
 * Declares ReviewTnfAdapter as an empty class that extends only Object.
 */
package com.ixnoria.StartUpScience.C518.Adapter;

public class ReviewTnfAdapter  {
}
