package cn.bratetra.gansuwaterproject.view;

/**
 * The states a LoadDataView shows: loading, content, nothing found, a failed request and no network.
 */
public enum ViewStatus {
    START, SUCCESS, EMPTY, FAILURE, NOTNETWORK
}
