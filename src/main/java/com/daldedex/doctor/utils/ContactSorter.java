package com.daldedex.doctor.utils;

import com.daldedex.doctor.entities.Contact;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Sorts contacts by their group index. The ungrouped index "11未分组" always comes last; contacts
 * of one group keep their order.
 */
public class ContactSorter {

    private static final String UNGROUPED = "11未分组";

    public static void sortContacts(ArrayList<Contact> contacts) {
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact a, Contact b) {
                boolean aLast = UNGROUPED.equals(a.getIndex());
                boolean bLast = UNGROUPED.equals(b.getIndex());
                if (aLast || bLast) {
                    return aLast == bLast ? 0 : (aLast ? 1 : -1);
                }
                return collator.compare(a.getIndex(), b.getIndex());
            }
        });
    }
}
