// Stand-in for Firebase components (not served here): the container a component factory builds from (callers read nothing from it).
package com.google.firebase.components;

public interface ComponentContainer {
}
