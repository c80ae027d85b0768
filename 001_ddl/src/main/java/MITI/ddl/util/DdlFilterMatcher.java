package MITI.ddl.util;

import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.bridges.sqlfilter.SqlFilterParser.FilterItem;
import MITI.bridges.sqlfilter.SqlFilterParser.FilterOperatorType;
import MITI.ddl.parser.DdlParser.DatabaseType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Decides whether a name passes the parsed SQL filter: it must hit an IN, LIKE or REGEXP item and
 * must hit no NOT IN, NOT LIKE or NOT REGEXP item.
 */
public class DdlFilterMatcher {
    enum CaseSensitive{CaseSensitive,CaseInsensitive};
    boolean isCaseSensitive = true;
    public DdlFilterMatcher(SqlFilterParser sqlFilterParser, DatabaseType databaseType) {
        filters = sqlFilterParser.getFilterNodes();
        // Database types not listed here keep the default of case-sensitive matching.
        if (databaseType ==  DatabaseType.ORACLE)
            isCaseSensitive = true;
        else if (databaseType ==  DatabaseType.TERADATA)
            isCaseSensitive = false;
        else if (databaseType ==  DatabaseType.SQLSERVER)
            isCaseSensitive = true;
        else if (databaseType ==  DatabaseType.HIVE)
            isCaseSensitive = false;
        else if (databaseType ==  DatabaseType.POSTGRESQL)
            isCaseSensitive = true;
        // Must run after filters is assigned, since it sorts those items into the four groups.
        separateItems();
    }
    protected List<FilterItem> filters = null;

    private List<FilterItem> inItems = new ArrayList<FilterItem>();
    private List<FilterItem> notinItems = new ArrayList<FilterItem>();
    private List<FilterItem> orItems = new ArrayList<FilterItem>();
    private List<FilterItem> andItems = new ArrayList<FilterItem>();


    /**
     * LIKE and REGEXP items admit on any hit, NOT LIKE and NOT REGEXP items reject on any hit, and
     * any other operator is ignored.
     */
    private void separateItems() {
        for (FilterItem item : filters) {
            FilterOperatorType operator = item.getOperator();
            switch(operator) {
                case IN:
                    inItems.add(item);
                    break;              
                case NOT_IN:
                    notinItems.add(item);
                    break;
                case LIKE:
                    orItems.add(item);
                    break;
                case NOT_LIKE:
                    andItems.add(item);
                    break;
                case REGEXP:
                orItems.add(item);
                 break;
             case NOT_REGEXP:
                 andItems.add(item);
                  break;
                default:
                    break;
             }
        }

    }
    
    /**
     * Exact comparison only when the database is case sensitive and the filter value was quoted;
     * otherwise case is ignored.
     */
    private boolean equals(String name, String condition, boolean isFilterQuoted) {
        if (isCaseSensitive && isFilterQuoted) {
                return name.equals(condition);
        } else {
                return name.equalsIgnoreCase(condition);
        }
    }
    private boolean matches(String name,String regex, boolean isFilterQuoted){
        if (isCaseSensitive && isFilterQuoted) {
            return name.matches(regex);
        }else {
            // The pattern is compiled to ignore case, so that escapes such as \d keep their meaning.
            return Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(name).matches();
        }
    }

    /**
     * A LIKE value takes % and _ as its wildcards and the rest literally; any other value only has
     * % turned into .*.
     */
    private static String likeToRegex(String condition, boolean like) {
        if (!like) {
            return condition.replace("%", ".*");
        }
        return Pattern.quote(condition).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
    }

    /**
     * An empty filter admits everything, but a filter holding only exclusion items admits nothing,
     * because an inclusion hit is required.
     */
    public boolean matched(String tblExp) {
        if (filters.isEmpty()) {
            return true;
        }
        boolean inMatched,orExists,notINExists,andExists;
        //Check if matched database,table,column with "in" condition
        inMatched = false;
        for(FilterItem item : inItems) {
            if (equals(tblExp, item.getCondition(), item.isQuoted())) {
                inMatched = true;
                break;
            }
        }

        //Check if matched database,table,column with "or" collections.
        orExists = false;
        for(FilterItem item : orItems) {
            // LIKE wildcards % and _ become regex wildcards and the rest is taken literally, so
            // 'SALES%' matches every name starting with SALES; REGEXP conditions pass through
            // unchanged unless they contain %.
            String dbRegex = likeToRegex(item.getCondition(), item.getOperator() == FilterOperatorType.LIKE);
            if (matches(tblExp, dbRegex, item.isQuoted())) {
                orExists = true;
                break;
            }
        }

        //Check if matched database,table with "notin" condition
        notINExists = false;
        for(FilterItem item : notinItems) {
            if (equals(tblExp, item.getCondition(), item.isQuoted())) {
                notINExists = true;
                break;
            }
        }

        //Check if matched database,table,column with "and" collections.
        andExists = false;
        for(FilterItem item : andItems) {
            String dbRegex = likeToRegex(item.getCondition(), item.getOperator() == FilterOperatorType.NOT_LIKE);
            if (matches(tblExp, dbRegex, item.isQuoted())) {
                andExists = true;
                break;
            }
        }

        //if matched database,table with or condition and not existed in and collection and not in collection.
        if(inMatched || orExists) {
            if(!andExists && !notINExists){
                return true;
            }
        }
       return false;
    }
}
