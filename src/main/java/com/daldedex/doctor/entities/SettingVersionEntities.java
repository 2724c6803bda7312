package com.daldedex.doctor.entities;

/**
 * Type of the version check reply. The update JSON itself is read by hand, so nothing is added here.
 */
public class SettingVersionEntities extends Result {
}
