/*
 * Builds the SQL that exports a changes table's rows, except those with STATUS 'LOESCH', together
 * with the melder each row belongs to. createExportQuery takes the distinct rows of the real table
 * that match the temporary changes table on every id field. It then joins melder on MELDER_ID and
 * adds the melder id and public key under DBExporter aliases. Both melder helpers are protected
 * and feed createExportQuery, so a subclass can override them to change the melder part while
 * keeping the rest of the query.
 */
package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.db.DBExporter;

import java.sql.Connection;

public abstract class OneToOneMelderRelatedChangesExport extends ChangesTableExport_InsertUpdate {

    protected OneToOneMelderRelatedChangesExport(Connection out, String tableName, int limit) {
        super(out, tableName, limit);
    }

    /**
     * Both columns get DBExporter aliases so they stay apart from the changes table's own columns,
     * which the query selects with .* and which include MELDER_ID.
     */
    protected String getMelderJoinColumns() {
        StringBuilder query = new StringBuilder();

        query.append("melder.MELDER_ID AS ").append(DBExporter.JOINED_MELDER_ID_ALIAS).append(", ");
        query.append("melder.OEFFENTLICHER_SCHLUESSEL AS ").append(DBExporter.JOINED_MELDER_OEFFENTLICHER_SCHLUESSEL_ALIAS);

        return query.toString();
    }

    /**
     * An inner join: a changed row whose MELDER_ID matches no melder row is not exported.
     */
    protected String getMelderJoinStatement() {
        StringBuilder query = new StringBuilder();

        query.append(" JOIN melder ON (");
        query.append(changesTable.getTableName()).append(".MELDER_ID = melder.MELDER_ID");
        query.append(")");
        return query.toString();
    }

    @Override
    protected String createExportQuery() {
        StringBuilder query = new StringBuilder();

        query.append("SELECT ");
        query.append("DISTINCT ").append(changesTable.getTableName());
        query.append(".*, ");
        query.append(getMelderJoinColumns());

        query.append(" FROM ");

        query.append(changesTable.getTempChangesTableName());
        query.append(" JOIN ").append(changesTable.getTableName());
        query.append(" ON (");

        AdminFeldMapping[] idField = changesTable.getIdFields();
        // Each id field adds one equality, joined by AND; id fields A and B give temp.A = tbl.A
        // AND temp.B = tbl.B.
        if (idField != null && idField.length > 0) {
            int idFieldCount = idField.length;
            for (int i = 0; i < idFieldCount; i++) {
                if (i > 0) {
                    query.append(" AND ");
                }

                AdminFeldMapping field = idField[i];
                String fieldName = field.getNameDb();
                query.append(changesTable.getTempChangesTableName()).append(".").append(fieldName); //$NON-NLS-1$
                query.append(" = ");
                query.append(changesTable.getTableName()).append(".").append(fieldName); //$NON-NLS-1$
            }
        }

        query.append(")");

        query.append(getMelderJoinStatement());

        query.append(" WHERE ").append(changesTable.getTableName()).append(".STATUS <> 'LOESCH'");
        return query.toString();
    }

}
