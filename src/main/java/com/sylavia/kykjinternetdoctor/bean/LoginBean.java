/*
 * Holds the fields of a login result as a mutable bean: tokens, expiry values, user identity,
 * roles and a few loosely typed extras. Field and accessor names keep their underscores, so any
 * code that maps data onto it by name has to use those exact names. Nothing here checks tokens or
 * computes expiry.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

public class LoginBean {

    private String access_token;
    /**
     * expires_in and refresh_expires_in are Strings, so any time arithmetic needs the caller to
     * parse them first; an empty or non-numeric value fails at that parse, not here.
     */
    private String expires_in;
    private String first_name;
    private String notbeforepolicy;
    private String open_id;
    /**
     * organization_id, scope and session_state are typed Object, so callers must check their
     * runtime type before casting; each may be null.
     */
    private Object organization_id;
    private String refresh_expires_in;
    private String refresh_token;
    /**
     * Null until setRoles runs; getRoles returns the same list, so a caller that edits it changes
     * this bean's roles.
     */
    private List<String> roles;
    private Object scope;
    private Object session_state;
    /**
     * token_type is kept apart from access_token and is not combined with it here.
     */
    private String token_type;
    private String user_id;
    private String user_sign;
    private String username;

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getNotbeforepolicy() {
        return notbeforepolicy;
    }

    public String getOpen_id() {
        return open_id;
    }

    public Object getOrganization_id() {
        return organization_id;
    }

    public String getRefresh_expires_in() {
        return refresh_expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public List<String> getRoles() {
        return roles;
    }

    public Object getScope() {
        return scope;
    }

    public Object getSession_state() {
        return session_state;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public String getUsername() {
        return username;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setNotbeforepolicy(String notbeforepolicy) {
        this.notbeforepolicy = notbeforepolicy;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setOrganization_id(Object organization_id) {
        this.organization_id = organization_id;
    }

    public void setRefresh_expires_in(String refresh_expires_in) {
        this.refresh_expires_in = refresh_expires_in;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setScope(Object scope) {
        this.scope = scope;
    }

    public void setSession_state(Object session_state) {
        this.session_state = session_state;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
