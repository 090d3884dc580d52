package net.dirtt.icelib.main;

/**
 * 
 * Plain stand-in placeholder for the host's catalog type.
 * 
 */
public class TypeObject {
}
